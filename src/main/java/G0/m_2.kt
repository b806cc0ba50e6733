package G0

/** The composer under the short name the files use. */
typealias m_2 = runtime.Composer
