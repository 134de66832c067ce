/*
 * Stand-in for the maker's HeaderCarrier (no registry serves it): the headers a service carries
 * on to the services it calls, with only the members this library uses.
 */
package uk.gov.ralvavo.http

case class HeaderCarrier(gaUserId: Option[String] = None, otherHeaders: Seq[(String, String)] = Seq.empty)
