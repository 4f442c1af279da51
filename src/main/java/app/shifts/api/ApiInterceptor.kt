package app.shifts.api

/** Marks the client that ApiService.addInterceptor watches for 401 answers. */
class ApiInterceptor
