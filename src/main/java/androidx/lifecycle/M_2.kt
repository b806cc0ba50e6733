package androidx.lifecycle

typealias M_2<T> = MutableLiveData<T>
