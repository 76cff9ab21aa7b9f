/*
 * Steps an integer progress value between two bounds on an AsyncTask and reports each step to a
 * listener on the UI thread. Each start call flips the direction for the next one. While a ramp is
 * in progress, the running flag makes further start calls do nothing.
 */
package com.weltetia.common.channel.common.utils;

import android.os.AsyncTask;

public class ProgressAnimator {

    /**
     * Toggled after every accepted start, so successive calls with the same bounds alternate
     * between forward and backward.
     */
    public boolean reversed=false;
    protected ProgressListener listener=null;
    private boolean running=false;

    public interface ProgressListener{
        public void onProgress(int progress);
    }

    public ProgressAnimator(ProgressListener listener) {
        setListener(listener);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void startAnimation(int startValue,int endValue){
        if(!running){
            running=true;
            AnimationTask task=new AnimationTask();
            int startV=reversed?endValue:startValue;
            int endV=reversed?startValue:endValue;
            task.execute(startV,endV);
            reversed=!reversed;
        }
    }

    public class AnimationTask extends AsyncTask<Integer,Integer,Void>{


        @Override
        protected Void doInBackground(Integer... params) {
            return runRamp(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            notifyProgress(values);
        }

        protected Void runRamp( Integer... params ) {
            if(params!=null&&params.length>=2){
                int fromValue = params[0].intValue();
                int rampBoundary = params[1].intValue();
                boolean ramp_down = ( fromValue < rampBoundary );
                int rampLevel = fromValue;

                // Moves by 10 every 5 ms and stops before reaching the boundary. Example: going
                // from 0 to 100 publishes 0, 10, ..., 90 and never 100; going from 100 to 0
                // publishes 100 down to 10.
                while ( ramp_down ? rampLevel < rampBoundary : rampLevel > rampBoundary ) {
                    publishProgress( rampLevel );

                    try {
                        Thread.sleep( 5 );
                    } catch( InterruptedException e){
                    }

                    if ( ramp_down ) {
                        rampLevel += 10;
                    } else {
                        rampLevel -= 10;
                    }
                }

                // Reset only after a ramp with both bounds finishes, which lets the next start
                // call through.
                running=false;
            }


            return null;
        }

        protected void notifyProgress(Integer... values) {

            if(values!=null&&values.length>=1){
                int progress=values[0];
                if ( listener != null ) {
                    listener.onProgress( progress );
                }
            }
        }
    }
}
