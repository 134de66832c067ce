/*
 * Models a request context with two fixed values, each carrying a lowercase string tag; parse maps
 * text to a value case-insensitively, the JSON Reads and query-string binder both go through
 * parse, and Writes and unbind emit the tag.
 */
package uk.gov.ralvavo.gg.models

import play.api.libs.json._
import play.api.mvc.QueryStringBindable

sealed trait Context {
  def context: String
}

object Context {

  case object APIContext extends Context {
    override val context: String = "api"
  }

  case object WebContext extends Context {
    override val context: String = "web"
  }

  // Unknown values fall back to WebContext
  def parse(context: String) = {
    // Lowercasing first means "API" and "Api" both match the "api" tag.
    context.toLowerCase match {
      case APIContext.context => APIContext
      case WebContext.context => WebContext
      case _ => WebContext
    }
  }

  implicit val contextReads: Reads[Context] = Reads.StringReads.map(Context.parse)

  implicit val contextWrites: Writes[Context] = new Writes[Context] {
    def writes(o: Context) = JsString(o.context)
  }

  implicit def queryBinder(implicit stringBinder: QueryStringBindable[String]) = new QueryStringBindable[Context] {

    // A missing or unparseable parameter binds to WebContext
    override def bind(key: String, params: Map[String, Seq[String]]): Option[Either[String, Context]] = {
      val result = stringBinder.bind(key, params).map {
        case Right(context) => Right(Context.parse(context))
        case Left(_) => Right(WebContext)
      }
      // Binding never yields None or Left, so the parameter is effectively optional.
      result.orElse(Some(Right(WebContext)))
    }

    override def unbind(key: String, value: Context): String =
      stringBinder.unbind(key, value.context)
  }
}
