package app.scheduling

import app.scheduler.Scheduler
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** A scheduler over a fixed pool of [threads] threads. */
class DefaultScheduler(threads: Int) : Scheduler, Executor by Executors.newFixedThreadPool(threads)
