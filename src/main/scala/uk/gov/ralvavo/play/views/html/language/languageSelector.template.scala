/*
 * Renders a language-selection HTML fragment with Twirl, delegating the markup to
 * language_selection and including it only when more than one language is offered. apply holds the
 * logic, render and f are alternative entry points that forward the same arguments to it, and the
 * object at the end exposes the template for callers.
 */
package uk.gov.ralvavo.play.views.html.language

import play.api.i18n.{Messages, Lang}
import play.api.mvc.Call
import views.html.language_selection
import play.twirl.api.TemplateMagic._

object languageSelector_Scope0 {
  object languageSelector_Scope1 {

     class languageSelector extends play.twirl.api.BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,play.twirl.api.Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template5[Map[String, Lang],String => Call,Option[String],Option[String],Messages,play.twirl.api.HtmlFormat.Appendable] {

              /**
               * With an empty or single-entry langMap the condition fails and only line breaks are
               * emitted; with two entries the selector is included.
               */
              def apply(langMap: Map[String, Lang],
                          langToCall: (String) => Call,
                          customClass: Option[String] = None,
                          appName: Option[String] = None)(implicit messages: Messages):play.twirl.api.HtmlFormat.Appendable = {
            _display_ {
            {Seq[Any](format.raw("""

"""),_display_(if(langMap.size > 1 ){_display_(Seq[Any](format.raw("""
    """),_display_(language_selection(langMap, langToCall, customClass, appName)),format.raw("""
""")))}),format.raw("""
"""))}
        }
    }
  
    /**
     * Takes Messages as a plain parameter instead of implicitly.
     */
    def render(langMap:Map[String, Lang],langToCall:String => Call,customClass:Option[String],appName:Option[String],messages:Messages): play.twirl.api.HtmlFormat.Appendable = apply(langMap,langToCall,customClass,appName)(messages)
  
    def f:((Map[String, Lang],String => Call,Option[String],Option[String]) => (Messages) => play.twirl.api.HtmlFormat.Appendable) = (langMap,langToCall,customClass,appName) => (messages) => apply(langMap,langToCall,customClass,appName)(messages)
  
    def ref: this.type = this

     }
  }
}

object languageSelector extends languageSelector_Scope0.languageSelector_Scope1.languageSelector
