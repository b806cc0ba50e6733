package com.optimove.android.main.sdk_configs.configs

/** The tenant's SDK configuration as fetched. */
class Configs
