package listening

/** What the user can do on the ECR listening screen. */
sealed interface Ecr17ListeningAction {
    /** Leave the listening screen. */
    data object SkipListening : Ecr17ListeningAction
}
