package textformat;

/** Thrown where a branch that no value may reach is reached (a when/switch with no matching case). */
public class IllegalBranchException extends RuntimeException {
    public IllegalBranchException() {
        super();
    }

    /** The number names the unmatched branch; 0 when there is none to name. */
    public IllegalBranchException(int branch) {
        super(branch == 0 ? null : "branch " + branch);
    }
}
