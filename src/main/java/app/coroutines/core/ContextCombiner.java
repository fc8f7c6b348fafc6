/*
 * Two-argument fold step that adds each element to the accumulated context, substituting
 * copyForChild() for any CopyableElement. The single INSTANCE carries no state.
 */
package app.coroutines.core;

public final class ContextCombiner extends a8.j_2 implements z7.p_2 {
    
   public static final ContextCombiner INSTANCE = new ContextCombiner();
    
   public ContextCombiner() {
      super(2);
   }

   @Override
   public final Object k(Object accumulated, Object element) {
      s7.f_2 addedContext = (s7.f_2) accumulated;
      s7.f_2.a_2 context = (s7.f_2.a_2) element;
      return !(context instanceof CopyableElement) ? addedContext.y(context) : addedContext.y(((CopyableElement) context).copyForChild());
   }
    

}
