/*
 * Checks the static conversions of Distance, Energy and Mass, each with a tolerance scaled to the
 * size of its result; for example, A_m of 1.5 gives 1.5e-10, so it is compared to within 1e-22.
 */
package UnitConversion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The public unit conversions.
 */
public class UnitConversionTest {

    @Test
    public void distances() {
	assertEquals(2.5, Distance.cm_m(250), 1e-12);
	assertEquals(250, Distance.m_cm(2.5), 1e-12);
	assertEquals(1.5e-10, Distance.A_m(1.5), 1e-22);
	assertEquals(1.5, Distance.m_A(1.5e-10), 1e-12);
    }

    @Test
    public void energies() {
	assertEquals(1.0, Energy.J_eV(1.602176634e-19), 1e-12);
	assertEquals(1.0, Energy.J_cmI(11.96266), 1e-12);
	// Wavenumber to wavelength: 1e7 / 1000 cm⁻¹ gives 10000 nm.
	assertEquals(10000, Energy.cmI_nm(1000), 1e-9);
	// One cm⁻¹ gives 3e10 s⁻¹, which matches the speed of light of 3e10 cm/s to within 1e-3.
	assertEquals(3e10, Energy.cmi_sI(1), 1e-3);
    }

    @Test
    public void masses() {
	assertEquals(2.5, Mass.g_Kg(2500), 1e-12);
	assertEquals(2500, Mass.Kg_g(2.5), 1e-9);
	assertEquals(1.66053e-27, Mass.amu_Kg(1), 1e-36);
	assertEquals(1.0, Mass.Kg_amu(1.66053e-27), 1e-5);
	assertEquals(9.1093897e-31, Mass.massElectron_Kg(1), 1e-40);
	assertEquals(1.0, Mass.Kg_massElectron(9.1093897e-31), 1e-3);
    }
}
