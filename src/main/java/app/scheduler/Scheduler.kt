package app.scheduler

import java.util.concurrent.Executor

/** Runs submitted work on its threads (LogHelper.createScheduler). */
interface Scheduler : Executor
