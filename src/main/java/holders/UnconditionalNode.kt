package holders

import asyncqueue.QueueNode

/** A chain node that is printed even when its value is null. */
class UnconditionalNode(capacity: Int, daemon: Boolean) : QueueNode(capacity, daemon)
