package config

/**
 * How each country row of the dialog is drawn; CountryPicker hands it to the dialog unchanged.
 */
class RowConfig
