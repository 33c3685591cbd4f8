/*
 * Validates a birthday string with BirthdayValidator using its default dot mask.
 */
package app.validation

class BirthdayValidatorHelper {

    fun validate(birthday: String) = BirthdayValidator(birthday).validate()
}
