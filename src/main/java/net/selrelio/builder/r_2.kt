package net.selrelio.builder

/** The main activity's role as the app's one activity (MainActivity implements it; no member is called). */
interface r_2
