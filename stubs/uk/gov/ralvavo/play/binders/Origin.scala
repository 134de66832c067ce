/*
 * Stand-in for the maker's Origin binder type (no registry serves it): the name of the service
 * or page a user came from.
 */
package uk.gov.ralvavo.play.binders

case class Origin(origin: String)
