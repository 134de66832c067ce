/*
 * Stand-in for the platform-analytics service (a server of the maker's that can't be had here):
 * accepts the events that PlatformAnalyticsConnector posts, prints each one and answers 200, or
 * 400 to a body without a client id or events. Run with its port as the only argument.
 */
package uk.gov.ralvavo.platformanalytics

import java.io.PrintStream
import java.net.InetSocketAddress

import com.sun.net.httpserver.{HttpExchange, HttpHandler, HttpServer}
import play.api.libs.json.{JsArray, JsValue, Json}

import scala.io.Source
import scala.util.Try

object PlatformAnalyticsStub {

  def main(args: Array[String]): Unit = {
    val server = start(args(0).toInt)
    println(s"platform-analytics stand-in listening on port ${server.getAddress.getPort}")
  }

  def start(port: Int, out: PrintStream = System.out): HttpServer = {
    val server = HttpServer.create(new InetSocketAddress("localhost", port), 0)
    server.createContext("/platform-analytics/event", new HttpHandler {
      def handle(exchange: HttpExchange): Unit = {
        val body = Try(Json.parse(Source.fromInputStream(exchange.getRequestBody, "UTF-8").mkString)).toOption
        val clientId = body.flatMap(json => (json \ "gaClientId").asOpt[String])
        val events = body.flatMap(json => (json \ "events").asOpt[JsArray]).map(_.value).getOrElse(Nil)
        val valid = clientId.nonEmpty && events.nonEmpty
        if (valid) events.foreach(event => out.println(describe(clientId.get, event)))
        exchange.sendResponseHeaders(if (valid) 200 else 400, -1)
        exchange.close()
      }
    })
    server.start()
    server
  }

  private def describe(clientId: String, event: JsValue): String = {
    def field(name: String) = (event \ name).asOpt[String].getOrElse("")
    val dimensions = (event \ "dimensions").asOpt[Seq[JsValue]].getOrElse(Nil)
      .map(d => s"${(d \ "index").asOpt[Int].getOrElse("")}=${(d \ "value").asOpt[String].getOrElse("")}")
    s"event clientId=$clientId category=${field("category")} action=${field("action")} " +
      s"label=${field("label")} dimensions=${dimensions.mkString(",")}"
  }
}
