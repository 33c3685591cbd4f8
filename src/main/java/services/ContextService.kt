/*
 * Marker interface with no members.
 */
package services

interface ContextService
