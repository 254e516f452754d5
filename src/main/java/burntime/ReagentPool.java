package burntime;

/**
 ** The static resource for the reagents is loaded 
 ** statically against a set of properties settings
 **
 **
 **/
public class ReagentPool {
    static{
          // Runs once, when the class is initialized. Each reagent is loaded but kept only in a
          // local.
          Reagent r_a = new Reagent("Ra");
          r_a.load();
          Reagent r_b = new Reagent("Rb");
          r_b.load();
          Reagent r_c = new Reagent("Rc");
          r_c.load();
    }//Static block
    
}//ReagentPool
