// Stand-in for Play services' Tasks API: a listener told when a task finishes.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
