/*
 * Shows the activity_test layout. The button branch only builds a File for an mp3 in the root of
 * external storage, without opening or reading it. A service connection with empty callbacks is
 * unbound on destroy when the field is set.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Priverel.LabourUnion.R;

import java.io.File;

public class TestActivity extends AppCompatActivity {

    private ServiceConnectionImpl serviceConnection;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }




    /**
     * Both callbacks are empty, so connecting or disconnecting a service has no effect.
     */
    class ServiceConnectionImpl implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    public void vclick(View btn){
        switch (btn.getId()){
            case R.id.button:
                // The File constructor only builds a path; nothing on disk is read or checked.
                File file = new File(Environment.getExternalStorageDirectory(),"voice_PHM_01.mp3");
                break;
        }
    }
}
