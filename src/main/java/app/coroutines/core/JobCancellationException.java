/*
 * CancellationException tied to a Job, with an optional cause. It records no stack frames,
 * compares equal on message, job and cause, and appends the job to its string form.
 */
package app.coroutines.core;

import java.util.concurrent.CancellationException;

import support.Checks;

public final class JobCancellationException extends CancellationException {
   public final transient Job job;

   public JobCancellationException(String message, Throwable cause, Job job) {
      super(message);
      this.job = job;
      // initCause runs only for a non-null cause, so a null argument leaves the cause unset rather
      // than set to null.
      if (cause != null) {
         this.initCause(cause);
      }

   }

   public Throwable fillInStackTrace() {
      // No frames are captured, so getStackTrace returns an empty array for every instance.
      this.setStackTrace(new StackTraceElement[0]);
      return (Throwable)this;
   }

   /**
    * Equal when message, job and cause all match under Checks.areEqual. hashCode combines the same three
    * fields.
    */
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof JobCancellationException) {
            JobCancellationException otherJob = (JobCancellationException)other;
            if (Checks.areEqual(otherJob.getMessage(), this.getMessage()) && Checks.areEqual(otherJob.job, this.job) && Checks.areEqual(otherJob.getCause(), this.getCause())) {
               return true;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      String message = this.getMessage();
      // Requires a non-null message and job, since checkNotNull and job.hashCode are both applied
      // to them. A null cause contributes 0.
      Checks.checkNotNull(message);
      Throwable cause = this.getCause();
      return (message.hashCode() * 31 + this.job.hashCode()) * 31 + (cause != null ? cause.hashCode() : 0);
   }

   public String toString() {
      return super.toString() + "; job=" + this.job;
   }
}
