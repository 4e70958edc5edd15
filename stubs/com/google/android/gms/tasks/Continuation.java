// Stand-in for Play services' Tasks API: work that runs with a finished task and returns a value.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
