package runtime

// The composition a composable function runs in.
interface Composer
