/*
 * Keeps one socket open to the push server, reads framed messages from it and passes valid
 * commands to PushHandler. connect() either wakes a thread that is waiting out a retry delay or
 * submits a new ConnectThread to a single-thread executor. That thread loops until connected,
 * backing off after each failure, then blocks in receiveMessages until the stream ends; this
 * clears connected so the loop connects again. Outgoing packets go through a second single-thread
 * executor to MessageSender as Page objects. The static socket, the retry counter and the flag
 * lock are shared by these paths.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.command.PushHandler;
import com.weltetia.jdpush.core.CommandCodes;
import com.weltetia.jdpush.core.RuntimeState;
import com.weltetia.jdpush.packet.Packet;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.Page;
import com.weltetia.jdpush.util.ByteUtils;
import com.weltetia.jdpush.util.NetworkUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushConnection {

  private static final String TAG = PushConnection.class.getSimpleName();
  private static PushConnection instance;

  // 断开连接后的重连次数
  private static int reconnectAttempts = 0;
  private boolean running;
  private boolean connected = false;// 是否连接
  private volatile boolean waiting = false;// 等待

  ExecutorService connectExecutor = Executors.newSingleThreadExecutor();
  ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

  public static PushConnection getInstance() {
    if (instance == null) {
      instance = new PushConnection();
    }
    return instance;
  }

  /**
   * 连接 connect to JMP server
   */
  public final void connect(Context context) {
    // Locking on flag lets a connect call made during a backoff wait end that wait early through
    // notifyAll, instead of queuing a second connect thread.
    synchronized (flag) {
      if (waiting) {
        flag.notifyAll();
      } else {
        connectThread = new ConnectThread(context);
        connectExecutor.execute(connectThread);
      }
    }

  }

  /***
   * 发送消息
   * 
   * @param context
   * @param message
   */
  public final void sendMessage(Context context, Packet message) {
    // Sends run one at a time, in the order submitted, on their own executor, so sending never
    // waits on the thread that is connecting or reading.
    sendExecutor.execute(new SendTask(context, message));
  }

  /***
   * 发送消息内部类
   */
  final class SendTask implements Runnable {

    private Context context;
    private Packet message;

    public SendTask(Context context, Packet message) {
      super();
      this.context = context;
      this.message = message;
    }

    @Override
    public final void run() {
      // 发送命令消息
      Page page = new Page();
      page.setCommand(message.getCommand());
      page.setMsgBody(message.getMsgBody());
      MessageSender.getInstance().send(context, page);
    }
  }

  /**
   * 连接线程
   */
  private ConnectThread connectThread;

  final class ConnectThread extends Thread {

    private Context context;

    public ConnectThread(Context context) {
      this.context = context;
    }

    @Override
    public final void run() {
      running = true;
      // After receiveMessages returns, connected is false again, so while running stays true the
      // loop opens a fresh connection.
      while (running && !connected) {
        // Any socket left from an earlier session is closed and dropped before a new one is
        // created.
        if (socket != null) {
          try {
            socket.close();
          } catch (IOException e) {
          }
          socket = null;
        }
        try {
          int netType = NetworkUtils.getNetworkType(context);
          // 网络类型为0或1时不连接
          if (netType == 0 || netType == 1) {
            Logger.d(TAG, "handleSocket() NetWork is not available");
            // Returning ends the thread with no retry, so a later connect call has to submit a new
            // ConnectThread.
            return;
          }

          if (socket != null) {
            socket.close();
          }
          socket = new java.net.Socket();
          InetSocketAddress addr =
              new InetSocketAddress(RuntimeState.getInstance().getAppInfo().getHost(), Integer.parseInt(RuntimeState.getInstance().getAppInfo().getPort()));
          // Uses a 30 second connect timeout. A timeout, a refused connection or a port string
          // that does not parse all land in the catch below and trigger a backoff.
          socket.connect(addr, 30 * 1000);
          socket.setKeepAlive(false);
        } catch (Exception e) {
          if (Logger.D) {
            Logger.d(TAG, "handleSocket() is have exception " + e.toString());
          }

          // 连接失败，进行重试
          int delayTime;
          // The delay grows with each consecutive failure: 3 s, 10 s, 1 min, 3 min, 5 min, 7 min,
          // then 10 min for every later failure, because case 6 does not increment the counter.
          // For example, the third failure in a row waits 60 s.
          switch (reconnectAttempts) {

            case 0:
              delayTime = 3 * 1000;
              reconnectAttempts++;
              break;

            case 1:
              delayTime = 10 * 1000;
              reconnectAttempts++;
              break;

            case 2:
              delayTime = 60 * 1000;
              reconnectAttempts++;
              break;
            case 3:
              delayTime = 3 * 60 * 1000;
              reconnectAttempts++;
              break;
            case 4:
              delayTime = 5 * 60 * 1000;
              reconnectAttempts++;
              break;
            case 5:
              delayTime = 7 * 60 * 1000;
              reconnectAttempts++;
              break;
            case 6:
              delayTime = 10 * 60 * 1000;
              break;
            default:
              delayTime = 0;
              break;
          }

          try {
            Logger.d(TAG, "thread wait delayTime ==" + delayTime);
            synchronized (flag) {
              // waiting is set while holding the lock so that connect() notifies this thread
              // instead of starting another one; wait returns early when notified.
              waiting = true;
              flag.wait(delayTime);
            }
            waiting = false;
          } catch (InterruptedException e1) {
            e1.printStackTrace();
          }
          continue;
        }
        // Success resets the counter, so the next failure after a drop starts again at 3 s.
        reconnectAttempts = 0;
        connected = true;// 连接成功后变为true,在receiveMessages()结束时重新赋值为false.
        PushHandler.getInstance().sendWhat(2);
        receiveMessages();
      }
    }
  }

  String flag = "flag";// 用于wait

  /***
   * 接收消息
   */
  private void receiveMessages() {
    InputStream is = null;
    try {
      if (socket != null) {
        is = socket.getInputStream();
        // Each frame is a 2-byte length header, a 2-byte command and a body. The header value
        // counts the body plus these 4 bytes.
        byte[] header = new byte[2];
        while (true) {
          if (socket.isClosed()) {
            Logger.e(TAG, "socket is closed,the while() will break");
            break;
          }
          Logger.i(TAG, "waiting receive message.....");
          // 头长度可以做心跳检测
          int len = is.read(header, 0, 1);
          if (len == -1) {
            Logger.e(TAG, "inputstream read len is -1 ");
            break;
          } else {
            new DataInputStream(is).readFully(header, 1, 1);
            Packet message = new Packet();
            message.setCommand(readShort(is));
            message.setMsgBody(readBody(is, header));
            Logger.i(TAG, "receive message :" + message.toString());
            // Only commands in CommandCodes' second group are forwarded; all others are logged and
            // dropped.
            if (CommandCodes.isSecondGroup(message.getCommand())) {
              PushHandler.getInstance().sendCommandWithMsg(1, message.getCommand(), message.getMsgBody());
            } else {
              Logger.e(TAG, "Invalid Command!");
            }
          }
        }
        Logger.i(TAG, "inputstream will close");

      }
    } catch (IOException e) {
      Logger.e(TAG, "connect IOException:" + e.getMessage());
      e.printStackTrace();
    } catch (Throwable t) {
      Logger.e(TAG, "connect Throwable:" + t.getMessage());
    } finally {
      Logger.e(TAG, "connect finally");
      // Clearing connected in finally means the connect loop retries however the read ended.
      connected = false;
      if (null != is) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  private static short readShort(InputStream in) {
    byte[] sh = new byte[2];
    try {
      // readFully blocks until both bytes arrive; an end of stream before then becomes a
      // RuntimeException.
      new DataInputStream(in).readFully(sh);
    } catch (IOException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    return ByteUtils.toShort(sh);
  }

  /**
   * 读取数据包内容
   * 
   * @return
   */
  private static String readBody(InputStream in, byte[] header) {
    String body = null;
    try {
      // For example, a header value of 10 gives a 6-byte body; a value of 4 or less leaves body
      // null.
      short contentLen = (short) (ByteUtils.toShort(header) - 4);
      if (contentLen > 0) {
        Logger.d(TAG, "content length : " + contentLen);
        byte[] data = new byte[contentLen];
        int off = 0;
        // read may return fewer bytes than asked for, so the loop keeps reading until the whole
        // body is filled.
        while (off < contentLen) {
          int n = in.read(data, off, contentLen - off);
          if (n == -1) {
            throw new IOException("stream ended before body was complete");
          }
          off += n;
        }
        body = new StringBuffer().append(new String(data, "UTF-8")).toString();
      }
    } catch (UnsupportedEncodingException e) {
      Logger.e(TAG, "readData() exception : UnsupportedEncodingException:" + e.getMessage());
    } catch (Exception e) {
      Logger.e(TAG, "readData() exception :" + e.toString() + e.getMessage());
      throw new RuntimeException(e);
    }
    return body;
  }

  /**
   * Shared across all instances and exposed through getSocket; it is null before the first connect
   * attempt.
   */
  private static Socket socket; // socket对象

  public static Socket getSocket() {
    return socket;
  }

}
