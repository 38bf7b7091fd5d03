/*
 * Holds one sequence number, volatile so its writes are visible across threads.
 */
package unnamed;

class SequencedTask {
   volatile long sequenceNumber;

   public SequencedTask(long sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
   }
}
