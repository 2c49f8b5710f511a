/*
 * Loads the template file once at start, then answers a GET for one factory id with the first
 * matching template or 404, and a POST of an id array with every match or 400.
 */
package stubs

import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.{Files, Paths}

import com.sun.net.httpserver.{HttpExchange, HttpServer}
import play.api.libs.json._

import scala.util.Try

/**
 * Stand-in for the factory configuration admin service, which can't be had here: serves the order
 * templates of a JSON file (an array in OrderTemplate's wire format) on localhost.
 * Run with a port and the file's path.
 */
object FactoryConfigurationAdminService {
  private val byFactoryId = "/api/v1/orders/template/byFactoryId/"
  private val byFactoryIds = "/api/v1/orders/template/byFactoryIds"

  def main(args: Array[String]): Unit = start(args(0).toInt, args(1))

  def start(port: Int, dataFile: String): HttpServer = {
    val templates = Json.parse(Files.readAllBytes(Paths.get(dataFile))).as[Seq[JsObject]]
    def templatesOf(factoryId: String) = templates.filter(t => (t \ "factoryId").asOpt[String].contains(factoryId))

    val server = HttpServer.create(new InetSocketAddress("localhost", port), 0)
    server.createContext("/", (exchange: HttpExchange) => {
      val path = exchange.getRequestURI.getPath
      val (status, body) = exchange.getRequestMethod match {
        case "GET" if path.startsWith(byFactoryId) =>
          val factoryId = path.stripPrefix(byFactoryId)
          templatesOf(factoryId).headOption
            .fold(404 -> s"No order template for factory $factoryId")(200 -> _.toString)
        case "POST" if path == byFactoryIds =>
          Try(Json.parse(exchange.getRequestBody)).map(_.validate[Seq[String]]) match {
            case scala.util.Success(JsSuccess(factoryIds, _)) => 200 -> Json.toJson(factoryIds.flatMap(templatesOf)).toString
            case failure => 400 -> s"The body must be a JSON array of factory ids: $failure"
          }
        case _ => 404 -> s"Not found: ${exchange.getRequestMethod} $path"
      }
      val bytes = body.getBytes(UTF_8)
      exchange.getResponseHeaders.set("Content-Type", if (status == 200) "application/json" else "text/plain")
      exchange.sendResponseHeaders(status, bytes.length)
      exchange.getResponseBody.write(bytes)
      exchange.close()
    })
    server.start()
    server
  }
}
