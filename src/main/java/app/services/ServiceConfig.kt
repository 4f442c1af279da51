package app.services

/** The configuration a ServiceRegistry is built with. */
class ServiceConfig
