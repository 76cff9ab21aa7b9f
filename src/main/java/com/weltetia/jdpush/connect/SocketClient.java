/*
 * Keeps one long-lived connection to the server and reads frames from it until it drops, then
 * reconnects. connect starts or wakes a loop on a single connect thread. That loop opens the
 * socket, resets the back-off, posts a connected event, and then blocks in receiveLoop, posting
 * each response frame to PushEventHandler. When receiveLoop ends it clears isConnected, so the
 * loop closes the socket and opens a new one. Failed opens wait a growing delay that connect can
 * cut short. Outgoing packets go through send to a separate single send thread, which writes them
 * via MessageSender to the static socket that getSocket returns.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.common.ClientState;
import com.weltetia.jdpush.common.CommandRegistry;
import com.weltetia.jdpush.handler.PushEventHandler;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.Page;
import com.weltetia.jdpush.util.ByteUtils;
import com.weltetia.jdpush.util.NetworkUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * socket客户端
 */
public class SocketClient {

    /**
     * Created lazily on the first getInstance call.
     */
    private static SocketClient instance;

    private final static String TAG = SocketClient.class.getSimpleName();

    /**
     * Static so that MessageSender and receiveLoop reach the same connection through getSocket; it
     * is replaced on every reconnect.
     */
    private static Socket socket;

    private boolean running;

    private ConnectThread connectThread;

    /**
     * Index into the back-off schedule in waitBeforeReconnect. It runs from 0 to 6, stays at 6
     * once reached, and onConnected resets it to 0.
     */
    private static int retryIndex = 0;

    /**
     * Monitor shared by connect and waitBeforeReconnect. waiting only changes while this lock is
     * held, so connect can see whether a loop is parked in flag.wait and wake it.
     */
    String flag = "flag";//加锁标志
    /**
     * True from onConnected until receiveLoop's finally block; while true it keeps handleSocket2's
     * loop from reopening.
     */
    private boolean isConnected = false;

    private boolean waiting = false;//线程是否在等待

    /**
     * Each executor has one thread, so connect loops run one after another, and sends run one at a
     * time on a thread of their own.
     */
    ExecutorService connectExecutor;
    ExecutorService sendExecutor;

    {
        connectExecutor = Executors.newSingleThreadExecutor();
        sendExecutor = Executors.newSingleThreadExecutor();
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /**
     * If a loop is waiting out its back-off, a call here only wakes it to retry now. Otherwise a
     * new loop is queued, and it runs behind any loop already on the connect thread.
     */
    public void connect(Context context) {
        //如果线程处于等待状态，去唤醒它，否则创建线程，去连接
        synchronized (flag) {
            if (waiting){
                Logger.d(TAG,"connect synchronized");
                flag.notifyAll();
            }else {
                Logger.d(TAG,"connect new ConncetThread");
                connectThread = new ConnectThread(context);
                connectExecutor.execute(connectThread);
            }
        }
    }

    /**
     * Returns at once. The packet is written later on the send thread, and a failed write is not
     * reported back to this caller.
     */
    public void send(Context context, Page packet) {
        sendExecutor.execute(new SendTask(context, packet));
    }

    /**
     * socket连接处理过程
     */
    private void handleSocket2(Context context) {
        // Runs on the connect thread until the network check returns. Each pass closes any old
        // socket, opens a new one, and blocks in receiveLoop while connected.
        running = true;

        // A connection that drops after opening leaves isConnected false, so the loop reopens at
        // once without waiting; only failed opens wait.
        while (running && !isConnected) {
            //1、关闭socket
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    //network maybe disconnected
                }
                socket = null;
            }
            try {
                //2、获取当前网络状态
                int netType = NetworkUtils.getNetworkType(context);
                //3、网络不可用时不再重连
                if (netType == 0 || netType == 1) {
                    // Network types 0 and 1 end the loop with no wait and no retry; a later
                    // connect call starts a new loop.
                    Logger.d(TAG,"handleSocket() NetWork is not available");
                    return;
                }
                //4、打开socket
                openSocket(context);
            } catch (Exception e) {
                // Open failures, including a non-numeric port string from parseInt, back off and
                // then try again without reaching receiveLoop.
                Logger.d(TAG,"handleSocket() is have exception "+e.toString());
                waitBeforeReconnect();
                continue;
            }

            //5、连接成功操作
            onConnected(context);

            //6、发现异常退出循环
            receiveLoop(context);

        }
    }


    /**
     * 打开socket
     *
     * @throws IOException
     */
    private void openSocket(Context context) throws IOException {
        // Connects with a 30-second timeout. Host and port are read from ClientState on each
        // attempt, so a changed address takes effect on the next reconnect.
        if (socket != null) {
            socket.close();
        }
        socket = new Socket();
        InetSocketAddress address = new InetSocketAddress(ClientState.getInstance().getAppInfo().getHost(),
                Integer.parseInt(ClientState.getInstance().getAppInfo().getPort()));
        socket.connect(address, 30 * 1000);
        socket.setKeepAlive(false);
    }

    private void waitBeforeReconnect() {
        // The delays by consecutive failure are 3 s, 10 s, 1 min, 3 min, 5 min and 7 min, then 10
        // min for every later failure; for example, the third failed open in a row waits one
        // minute.
        int delayTime = 0;
        switch (retryIndex) {
            case 0:
                delayTime = 3 * 1000;
                retryIndex++;
                break;
            case 1:
                delayTime = 10 * 1000;
                retryIndex++;
                break;
            case 2:
                delayTime = 1 * 60 * 1000;
                retryIndex++;
                break;
            case 3:
                delayTime = 3 * 60 * 1000;
                retryIndex++;
                break;
            case 4:
                delayTime = 5 * 60 * 1000;
                retryIndex++;
                break;
            case 5:
                delayTime = 7 * 60 * 1000;
                retryIndex++;
                break;
            case 6:
                delayTime = 10 * 60 * 1000;
                break;
            default:
                break;

        }
        try {
            Logger.d(TAG,"thread wait delayTime =="+delayTime);
            // waiting is true only while inside flag.wait under the lock, so connect's notifyAll
            // ends the delay early and the loop retries at once.
            synchronized (flag) {
                waiting = true;
                try {
                    flag.wait(delayTime);
                } finally {
                    waiting = false;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt only ends the wait early; the loop then goes on retrying.
            e.printStackTrace();
        }
    }

    private void onConnected(Context context) {
        // Resetting retryIndex makes the next run of failures start again from the 3-second delay.
        // Event 2 is posted only after isConnected is set.
        retryIndex = 0;
        isConnected = true;

        PushEventHandler.getInstance().postActionEvent(2);
    }


    /**
     * 不断接收服务器返回的数据。
     */
    private void receiveLoop(Context context) {

        // Reads frames one after another until the peer closes, a read fails or a frame is
        // malformed. It returns normally in each case, and its finally block clears isConnected so
        // that handleSocket2 reconnects.
        InputStream inputStream = null;
        try {
            // This local shadows the static field but gets the same socket through getSocket.
            Socket socket = getSocket();
            if (socket != null) {
                inputStream = socket.getInputStream();
                byte[] body = new byte[2];
                while (true) {
                    if (socket.isClosed()) {
                        Logger.e(TAG,"socket is closed,the while() will break");
                        break;
                    }

                    Logger.i(TAG,"waiting receive message.....");
                    // -1 here means the stream ended cleanly before any byte of a new frame, which
                    // ends the loop; a frame cut off later throws instead.
                    int len = readFully(inputStream, body, body.length);
                    //得到报文并处理
                    if (len != -1) {
                        Page receivedPage = new Page();
                        short command = readHeader(inputStream);
                        receivedPage.setCommand(command);
                        String msg = readBody(inputStream, body);
                        receivedPage.setMsgBody(msg);
                        Logger.i(TAG,"receive message :" + receivedPage.toString());

                        if (CommandRegistry.isResponseCommand(receivedPage.getCommand())) {
                            // Event type 1 carries the command and body to PushEventHandler.
                            // Commands the registry does not accept as responses are logged and
                            // skipped, and reading continues with the next frame.
                            PushEventHandler.getInstance().postCommandDataEvent(1, receivedPage.getCommand(), receivedPage.getMsgBody());

                        } else {
                            Logger.e(TAG,"Invalid Command!");
                        }
                    } else {
                        Logger.e(TAG,"inputstream read len is -1 ");
                        break;
                    }
                }
                Logger.i(TAG,"inputstream will close");
            }
        } catch (IOException e) {
            Logger.e(TAG,"connect IOException:"+e.getMessage());
            e.printStackTrace();
        } catch (Throwable e) {
            Logger.e(TAG,"connect Throwable:"+e.getMessage());
        } finally {
            Logger.e(TAG,"connect finally");
            // Cleared however the loop ended. Closing the input stream also closes the socket.
            isConnected = false;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * 读取消息头
     *
     * @return 命令
     */
    private short readHeader(InputStream inputStream) {
        // Needs both command bytes. A -1 or an end partway through becomes an EOFException wrapped
        // in RuntimeException, which ends receiveLoop.
        short command;

        byte[] command_bytes = new byte[2];
        try {
            if (readFully(inputStream, command_bytes, command_bytes.length) == -1) {
                throw new EOFException();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        command = ByteUtils.bytesToShort(command_bytes);
        return command;
    }


    /**
     * 读取消息体
     *
     * @param body 报文长度字节
     * @return 消息内容
     */
    private String readBody(InputStream inputStream, byte[] body) {
        // The length field counts the four header bytes, so 20 means a 16-byte body and 4 means no
        // body and a null msg. A value below 4, including any field read as a negative short,
        // throws and ends receiveLoop.
        String msg = null;
        try {
            // 读取数据
            short bodyLength =ByteUtils.bytesToShort(body);
            bodyLength = (short) (bodyLength - 4);

            if (bodyLength > 0) {

                Logger.d(TAG,"content length : " + bodyLength);
                byte[] data = new byte[bodyLength];
                // A body that ends early throws, so a partial message is never delivered.
                if (readFully(inputStream, data, bodyLength) == -1) {
                    throw new EOFException();
                }

                msg = new StringBuffer().append(new String(data, "UTF-8")).toString();
            } else if (bodyLength < 0) {
                throw new IOException("invalid length " + bodyLength);
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG,"readData() exception : UnsupportedEncodingException:"+e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG,"readData() exception :"+e.toString()+e.getMessage());
            throw new RuntimeException(e);
        }

        return msg;
    }

    /**
     * Returns len once all bytes are read and -1 only when the stream ends before the first byte;
     * it throws EOFException when the stream ends partway. For len 2, a read of 1 byte followed by
     * -1 throws.
     */
    private int readFully(InputStream in, byte[] buf, int len) throws IOException {
        int off = 0;
        while (off < len) {
            int n = in.read(buf, off, len - off);
            if (n == -1) {
                if (off == 0) {
                    return -1;
                }
                throw new EOFException();
            }
            off += n;
        }
        return off;
    }


    /**
     * Submitted to connectExecutor as a Runnable, so the executor's thread runs it and this Thread
     * object is never started itself.
     */
    class ConnectThread extends Thread {

        private Context context;

        public ConnectThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            SocketClient.this.handleSocket2(context);
        }
    }

    /**
     * Moves each write onto the single send thread, where MessageSender.send also starts a
     * reconnect when no socket exists.
     */
    class SendTask implements Runnable {

        private Context context;
        private Page packet;

        public SendTask(Context context, Page packet) {
            this.context = context;
            this.packet = packet;
        }

        @Override
        public void run() {
            MessageSender.getInstance().send(context, packet);
        }
    }

    /**
     * Null before the first open and briefly during each reconnect. It may also return a socket
     * that receiveLoop or a failed write has already closed.
     */
    public Socket getSocket() {
        return socket;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
