/*
 * Worker loop for ThreadedTaskRunner: it polls the runner's queue and runs each task on this
 * thread. When the queue is empty, it waits on the runner's stopped object until post notifies it.
 */
package com.weltetia.app.mall.home.taskqueue;

import android.os.Process;

class QueueWorker implements Runnable{
	final  ThreadedTaskRunner runner;
	 QueueWorker(ThreadedTaskRunner runner){
		this.runner = runner;
	}

		@Override
		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
			
			Runnable task = null;
			while (true) {
				if (runner.taskQueue != null) {
					task = runner.taskQueue.poll();
				}

				if (task == null) {
					try {
						synchronized (runner.stopped) {
							// Checking for emptiness again while holding the lock means a task
							// offered just before the wait is not missed, because post notifies
							// only while holding the same lock.
							if (runner.taskQueue == null || runner.taskQueue.isEmpty()) {
								runner.stopped.wait();
							}
						}
					} catch (InterruptedException e) {
						// woken early: poll the queue again
					}
				} else {
					// start task
					task.run();
				}
				if(runner.stopped.get()){
					break;
				}
			}
		}
	}
