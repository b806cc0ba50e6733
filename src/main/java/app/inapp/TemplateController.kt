package app.inapp

/** The custom in-app templates that can be presented, and where it logs. */
class TemplateController(val templates: TemplateRegistry, val logger: TemplateLogger)
