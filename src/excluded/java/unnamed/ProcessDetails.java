/*
 * Value object that describes a process by name, pid, importance and whether it is the default
 * process. Equality, hashing and text output are all built from these four fields.
 */
package unnamed;

public final class ProcessDetails {
    public final int pid;
    public final int importance;
    public final String processName;
    public final boolean isDefaultProcess;


    public ProcessDetails(int pid, int importance, String processName, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessDetails)) {
            return false;
        }
        obj = (ProcessDetails) obj;
        boolean flag;
        // processName must not be null, because both equals and hashCode call methods on it.
        if (processName.equals(((ProcessDetails) (obj)).processName)) {
            flag = true;
        } else {
            flag = false;
        }
        // Every one of the four fields must match for two objects to be equal.
        if (flag && pid == ((ProcessDetails) (obj)).pid && importance == ((ProcessDetails) (obj)).importance && isDefaultProcess == ((ProcessDetails) (obj)).isDefaultProcess) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the name's hash times 31, folds in pid and then importance through
        // Helpers.hashStep with 31, and adds the boolean's hash. Objects that are equal get equal
        // hashes, because the same four fields drive equals.
        return Boolean.hashCode(isDefaultProcess) + Helpers.hashStep(importance, Helpers.hashStep(pid, processName.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // For example, the output reads ProcessDetails(processName=main, pid=42, importance=100,
        // isDefaultProcess=true).
        StringBuilder stringbuilder = new StringBuilder("ProcessDetails(processName=");
        stringbuilder.append(processName);
        stringbuilder.append(", pid=");
        stringbuilder.append(pid);
        stringbuilder.append(", importance=");
        stringbuilder.append(importance);
        stringbuilder.append(", isDefaultProcess=");
        stringbuilder.append(isDefaultProcess);
        stringbuilder.append(')');
        return stringbuilder.toString();
    }
}
