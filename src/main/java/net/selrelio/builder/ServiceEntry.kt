package net.selrelio.builder

/** The value stored under a [DependencyNode] key; [HeaderBuilder.getEntryForName] returns it. */
class ServiceEntry
