/*
 * Gives ErrorInfo a second name; both names are the same class.
 */
package errors

typealias ServiceError = ErrorInfo
