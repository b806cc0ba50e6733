package camera

class OptionsBundle(val options: Map<ConfigOption, Any?>) {

    // Throws IllegalArgumentException when the option is not set.
    fun retrieveOption(option: ConfigOption): Any? {
        if (!options.containsKey(option)) {
            throw IllegalArgumentException("Option does not exist: " + option.id)
        }
        return options[option]
    }

    fun listOptions(): Set<ConfigOption> = options.keys
}
