/*
 * Callback whose handlers all do nothing and whose parseResult returns null, so a request using it
 * gets no response handling; it keeps the PollingReceiver it was built with in outer.
 */
package com.ixraren.jixue.polling;

import com.ixraren.jixue.download.Callback;
import com.ixraren.jixue.download.Response;

class ClearUnreadCallback implements Callback {
        final PollingReceiver outer;

        ClearUnreadCallback(PollingReceiver pollingReceiver) {
            this.outer = pollingReceiver;
        }

        @Override
        public Object parseResult(Response response) {
            return null;
        }

        @Override
        public void onError(int requestCode, int result, String message, Response response) {

        }

        @Override
        public void onSuccess(Response response) {

        }

        @Override
        public void onComplete(Response response) {

        }

        @Override
        public void onStart2(int requestCode) {

        }
    }
