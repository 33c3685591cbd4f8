package config

/**
 * What the country dialog offers. The defaults are the ones readDialogConfig falls back to.
 */
data class DialogConfig(
    val allowSearch: Boolean = true,
    val allowClearSelection: Boolean = false,
    val showTitle: Boolean = true,
    val showFullScreen: Boolean = false
)
