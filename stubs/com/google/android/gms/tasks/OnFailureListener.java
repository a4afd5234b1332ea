// Stand-in for Google Play services' OnFailureListener (tasks library; the Play services app is a host these machines lack): receives a Task's failure.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
