/*
 * Holds the header name that carries feature overrides.
 */
package uk.gov.ralvavo.gg.secure

object Features {
  val OverrideFeaturesHeader = "feature-overrides"
}
