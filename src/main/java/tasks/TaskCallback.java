/*
 * ServiceBinder.run passes each task's callback on together with the task itself.
 */
package tasks;

/** Receives the exception a task failed with. */
public interface TaskCallback {
    void setException(Exception e);
}
