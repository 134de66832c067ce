/*
 * Stand-in for the maker's ServicesConfig (no registry serves it): reads the running
 * application's configuration, throwing where a key is missing.
 */
package uk.gov.ralvavo.play.config

trait ServicesConfig extends RunMode {

  /**
   * "protocol://host:port" of microservice.services.<serviceName>; the protocol defaults to http.
   */
  def baseUrl(serviceName: String): String = {
    val service = s"microservice.services.$serviceName"
    val protocol = runModeConfiguration.getString(s"$service.protocol").getOrElse("http")
    s"$protocol://${getString(s"$service.host")}:${getInt(s"$service.port")}"
  }

  def getInt(key: String): Int =
    runModeConfiguration.getInt(key).getOrElse(throw new RuntimeException(s"Could not find config key '$key'"))

  def getString(key: String): String =
    runModeConfiguration.getString(key).getOrElse(throw new RuntimeException(s"Could not find config key '$key'"))
}
