/*
 * Stand-in for the maker's RunMode (no registry serves it): the running application's
 * environment name (Dev, Test or Prod) and its configuration.
 */
package uk.gov.ralvavo.play.config

import play.api.{Configuration, Play}

trait RunMode {
  def env: String = Play.current.mode.toString

  def runModeConfiguration: Configuration = Play.current.configuration
}
