/*
 * ObjectInputStream that resolves each class named in the stream through the supplied ClassLoader
 * instead of the default lookup; passing false loads the class without running its static
 * initializers.
 */
package com.jd.voice.jdvoicesdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

class ClassLoaderObjectInputStream extends ObjectInputStream {
   private final ClassLoader loader;

   ClassLoaderObjectInputStream(InputStream in, ClassLoader loader) throws StreamCorruptedException, IOException {
      super(in);
      this.loader = loader;
   }

   @Override
   public Class<?> resolveClass(ObjectStreamClass v) throws IOException, ClassNotFoundException {
      Class cls = Class.forName(v.getName(), false, this.loader);
      return(Class)(cls == null?super.resolveClass(v):cls);
   }
}
