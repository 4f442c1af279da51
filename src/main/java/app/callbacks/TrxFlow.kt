package app.callbacks

/**
 * How a payment reached the app: typed in the app itself, from a partner app, from a web page or
 * from a cash register on the ECR port. [analyticsName] is the value sent with analytics events.
 */
enum class TrxFlow(val analyticsName: String) {
    Direct("direct"),
    AppToApp("app_to_app"),
    WebToApp("web_to_app"),
    Ecr17("ecr17");

    val value: String get() = analyticsName
}
