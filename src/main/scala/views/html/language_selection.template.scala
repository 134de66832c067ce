/*
 * Renders a language picker as an HTML list. apply walks langMap, builds the markup for each entry
 * and joins the pieces into one HtmlFormat value. render and f are other ways in that forward to
 * apply, taking Messages as an explicit argument. The object at the end is the instance that pages
 * call. Items appear in the map's iteration order.
 */
package views.html

import play.api.i18n.{Messages, Lang}
import play.api.mvc.Call
import play.twirl.api.TemplateMagic._

object language_selection_Scope0 {
  object language_selection_Scope1 {

     class language_selection extends play.twirl.api.BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,play.twirl.api.Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template5[Map[String, Lang],String => Call,Option[String],Option[String],Messages,play.twirl.api.HtmlFormat.Appendable] {

              /**
               * customClass is added after a space so it joins the "language-select" class, and
               * None adds nothing. When appName is present, each link gets a data-app-name
               * attribute.
               */
              def apply(langMap: Map[String, Lang],
                          langToCall: (String) => Call,
                          customClass: Option[String] = None,
                          appName: Option[String] = None)(implicit messages: Messages):play.twirl.api.HtmlFormat.Appendable = {
            // Each language is named in its own language; the current one is plain text, the others
            // link to their switch.
            _display_ {
            {Seq[Any](format.raw("""
<ul class="language-select"""),_display_(customClass.map(" " + _)),format.raw("""">
"""),_display_(langMap.toSeq.map { case (key, lang) =>
  val name = lang.toLocale.getDisplayLanguage(lang.toLocale)
  // Codes are compared as exact strings, so an "en-GB" entry is not marked current when the
  // messages language is "en". The link URL comes from the map key, not from the language code.
  if (lang.code == messages.lang.code) {_display_(Seq[Any](format.raw("""  <li lang=""""),_display_(lang.code),format.raw("""">"""),_display_(name),format.raw("""</li>
""")))} else {_display_(Seq[Any](format.raw("""  <li><a href=""""),_display_(langToCall(key).url),format.raw("""" lang=""""),_display_(lang.code),format.raw("\""),_display_(appName.map(app => Seq[Any](format.raw(""" data-app-name=""""),_display_(app),format.raw("\"")))),format.raw(""">"""),_display_(name),format.raw("""</a></li>
""")))}
}),format.raw("""</ul>
"""))}
        }
    }
  
    def render(langMap:Map[String, Lang],langToCall:String => Call,customClass:Option[String],appName:Option[String],messages:Messages): play.twirl.api.HtmlFormat.Appendable = apply(langMap,langToCall,customClass,appName)(messages)
  
    def f:((Map[String, Lang],String => Call,Option[String],Option[String]) => (Messages) => play.twirl.api.HtmlFormat.Appendable) = (langMap,langToCall,customClass,appName) => (messages) => apply(langMap,langToCall,customClass,appName)(messages)
  
    def ref: this.type = this

     }
  }
}

object language_selection extends language_selection_Scope0.language_selection_Scope1.language_selection
