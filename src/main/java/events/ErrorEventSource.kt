/*
 * Maps each error source platform to its lowercase jsonValue string, for example REACT_NATIVE to
 * react-native.
 */
package events

enum class ErrorEventSource(val jsonValue: String) {
    ANDROID("android"),
    IOS("ios"),
    BROWSER("browser"),
    FLUTTER("flutter"),
    REACT_NATIVE("react-native"),
    ROKU("roku"),
    UNITY("unity"),
    KOTLIN_MULTIPLATFORM("kotlin-multiplatform"),
}
