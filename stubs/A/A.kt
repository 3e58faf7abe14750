// Stand-in for the Flutter Firebase Auth plugin's task helper (compiled name A.h_2).
package A

import com.google.android.gms.tasks.Task

object h_2 {
    /** The failure of the task's converted exception. */
    fun l(task: Task<*>): Result<Nothing> = Result.failure(Y.i_2.Z(task.exception))
}
