package eu.sydania.lite.common.core

/** The activity that the core state holds while it is created (MainActivity). */
interface CoreActivity
