/*
 * Holds a country's messages key, code and trunk codes, which default to empty.
 */
package uk.gov.ralvavo.gg.models

case class CountryCode(messagesKey: String, code: String, trunkCodes: Seq[String] = Seq.empty)
