/*
 * Represents a rotation quaternion stored as x, y, z and w, with a shared pool of reusable
 * instances. obtain hands out a pooled instance reset to identity, or a new one when the pool is
 * empty, and release returns an instance for reuse. setAxisAngle builds a rotation and multiply
 * composes rotations in place.
 */
package unnamed;

public final class Quaternion {
   private static final int POOL_CAPACITY = 100;
   private static final Quaternion[] pool = new Quaternion[POOL_CAPACITY];
   /**
    * Count of pooled instances; entries below this index are free, and obtain and release change
    * it only while holding the pool's lock.
    */
   private static int poolSize = 0;
   public static final Quaternion IDENTITY;
   float x;
   float y;
   float z;
   float w;

   public Quaternion() {
      this.setIdentity();
   }

   public Quaternion(float x, float y, float w, float z) {
      this.x = x;
      this.y = y;
      this.w = w;
      this.z = z;
   }

   public void release() {
      synchronized(pool) {
         // Keeps at most 99 instances, one below the array capacity; any further released instance
         // is simply not stored.
         if(poolSize < POOL_CAPACITY - 1) {
            pool[poolSize++] = this;
         }

      }
   }

   public static Quaternion obtain() {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion();
         } else {
            // Pops the top entry and resets it, so the caller gets identity rather than the
            // previous user's values.
            pool[--poolSize].setIdentity();
            return pool[poolSize];
         }
      }
   }

   void set(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public void setAxisAngle(float x, float y, float z, float rad) {
      // Uses the half angle: rad = π about axis (0,0,1) gives (0,0,1,0).
      float sin = (float)Math.sin(rad * 0.5F);
      float cos = (float)Math.cos(rad * 0.5F);
      this.x = x * sin;
      this.y = y * sin;
      this.z = z * sin;
      this.w = cos;
   }

   void setIdentity() {
      this.x = 0.0F;
      this.y = 0.0F;
      this.z = 0.0F;
      this.w = 1.0F;
   }

   public void multiply(Quaternion n) {
      // Stores n times this, with n on the left; all four components are computed from the old
      // values before set writes any of them.
      this.set(n.x * this.w + n.w * this.x + n.y * this.z - n.z * this.y, n.z * this.x + this.w * n.y + (this.y * n.w - this.z * n.x), n.x * this.y + n.w * this.z - this.x * n.y + n.z * this.w, n.w * this.w - n.x * this.x - this.y * n.y - n.z * this.z);
   }

   @Override
   public boolean equals(Object o) {
      if(!(o instanceof Quaternion)) {
         return false;
      } else {
         Quaternion n = (Quaternion)o;
         return this.x == n.x && this.y == n.y && n.z == this.z && n.w == this.w;
      }
   }

   @Override
   public String toString() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   @Override
   public int hashCode() {
      float result = 1.0F;
      result = 31.0F * result + this.x;
      result = 31.0F * result + this.y;
      result = 31.0F * result + this.z;
      return (int)(31.0F * result + this.w);
   }

   static {
      IDENTITY = new Quaternion();
   }
}
