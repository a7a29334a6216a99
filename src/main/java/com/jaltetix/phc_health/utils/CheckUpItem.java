/*
 * Holds one health check-up record: every measurement and test result is a String, and only id is
 * an int. Values come in through one of the two long positional constructors or through the
 * setters, and go out through getters. Most of these turn a null input into an empty string, so
 * readers of those fields get "" rather than null. checkup_date, status and register_name are the
 * exceptions and are stored exactly as given. The no-argument constructor skips all of this and
 * leaves every String null until a setter runs.
 */
package com.jaltetix.phc_health.utils;

public class CheckUpItem {

	/**
	 * Read and written by both get_id/set_id and getId/setId, which act on this same field. It
	 * stays 0 when the constructor without an id parameter is used.
	 */
	int  id;
	String reg_no;
	/**
	 * Unlike most fields, this is never normalised: null passed to either constructor or to
	 * set_checkup_date is stored as null.
	 */
	String  checkup_date;
	String height;
	String weight;
	String bmi;
	String waist;	
	String  hip;
	/**
	 * Set from the constructor parameter _whr and through get_whr/set_whr. The class never
	 * computes it from waist and hip, so it holds whatever the caller supplies.
	 */
	String  waist_hip_ratio;
	/**
	 * Accessed through get_body_temp and set_body_temp.
	 */
	String  temperature;
	/**
	 * Accessed through get_oxy_blood and set_oxy_blood.
	 */
	String  oxygen_of_blood;
	
	String  bp_sys;
	String bp_dia;
	String  blood_glucose;
	String  blood_glucose_type;
	/**
	 * Accessed through get_hemoglobin and set_hemoglobin.
	 */
	String  blood_hemoglobin;
	
	String  cholesterol;	
	String  urinary_glucose;	
	String  urinary_protein;	
	String urinary_urobilinogen;
	
	/**
	 * Accessed through get_rate and set_rate.
	 */
	String  pulse_rate;
	String  arrhythmia;
	String  uric_acid;
	String  hbsag;
	String  additional_test;
	String  color_status;
	
	/**
	 * status and register_name, like checkup_date, keep null when null is passed in, so callers
	 * must null-check them before use.
	 */
	String status;
	String register_name;
	String blood_group;
	String donor;
	String smoking_val;
	
	/**
	 * Leaves id at 0 and every String field null. The empty-string guarantee applies only to
	 * fields later assigned through setters that normalise.
	 */
	public CheckUpItem(){
		
	}
	
	/**
	 * All 31 arguments are positional and 30 of them are Strings, so swapping two still compiles.
	 * The order must match the field list; for example, _whr is the ninth argument and lands in
	 * waist_hip_ratio.
	 */
	public CheckUpItem( int id, String reg_no, String checkup_date, String height,    
						 String weight, String bmi, String waist,
						 String hip, String _whr, String temperature, String oxygen_of_blood,  
						 String bp_sys, String bp_dia, String blood_glucose, String blood_glucose_type, 
						 String blood_hemoglobin, String cholesterol, String urinary_glucose, String urinary_protein,
						 String urinary_urobilinogen, String pulse_rate, String arrhythmia, String uric_acid,
						 String hbsag, String additional_test, String color_status, String status, 
						 String register_name, String blood_group, String donor, String smoking_val){
		
		  this.id         =  id;  
		  // Each guarded assignment turns null into "": reg_no null stores "", while "A12" is
		  // stored unchanged. The same pattern repeats for every field below except checkup_date,
		  // status and register_name.
		  if(reg_no==null) { this.reg_no=""; } else{ this.reg_no=reg_no;}
		
		  // Stored as is, so a null date stays null.
		  this.checkup_date=checkup_date;
		  
		  if(height==null) { this.height=""; } else{ this.height=height;} 
		  if(weight==null) { this.weight=""; } else{ this.weight=weight;} 
		  if(bmi==null)  { this.bmi="";    } else{ this.bmi=bmi;}
		  if(waist==null){ this.waist="";  } else{ this.waist=waist;}
		  if(hip==null)  { this.hip="";    } else{ this.hip=hip;}
		
		  if(_whr==null)   { this.waist_hip_ratio="";    } else{ this.waist_hip_ratio=_whr;}
		  if(temperature==null) { this.temperature=""; } else{ this.temperature=temperature;}
		  if(oxygen_of_blood==null) { this.oxygen_of_blood="";    } else{ this.oxygen_of_blood=oxygen_of_blood;}
		  if(bp_sys==null) { this.bp_sys=""; } else{ this.bp_sys=bp_sys;}
		  if(bp_dia==null) { this.bp_dia=""; } else{ this.bp_dia=bp_dia;}
		  
		  if(blood_glucose==null) { this.blood_glucose=""; } else{ this.blood_glucose=blood_glucose;}
		  if(blood_glucose_type==null) { this.blood_glucose_type=""; } else{ this.blood_glucose_type=blood_glucose_type;}
		  if(blood_hemoglobin==null) { this.blood_hemoglobin=""; } else{ this.blood_hemoglobin=blood_hemoglobin;}
		  if(cholesterol==null) { this.cholesterol=""; } else{ this.cholesterol=cholesterol;}
		  if(urinary_glucose==null) { this.urinary_glucose=""; } else{ this.urinary_glucose=urinary_glucose;}
          
		  if(urinary_protein==null) { this.urinary_protein=""; } else{ this.urinary_protein=urinary_protein;}
		  if(urinary_urobilinogen==null) { this.urinary_urobilinogen=""; } else{ this.urinary_urobilinogen=urinary_urobilinogen;}
		
		  if(pulse_rate==null) { this.pulse_rate=""; } else{ this.pulse_rate=pulse_rate;}
		  if(arrhythmia==null) { this.arrhythmia=""; } else{ this.arrhythmia=arrhythmia;}
		  if(uric_acid==null) { this.uric_acid=""; } else{ this.uric_acid=uric_acid;}
		  if(hbsag==null) { this.hbsag=""; } else{ this.hbsag=hbsag;}
		  if(additional_test==null) { this.additional_test=""; } else{ this.additional_test=additional_test;}
		  
		  if(color_status==null) { this.color_status=""; } else{ this.color_status=color_status;}
		
		  // status and register_name are copied without the null check.
		  this.status=status;
		  this.register_name=register_name;
		  if(blood_group==null) { this.blood_group=""; } else{ this.blood_group=blood_group;}
		  if(donor==null) { this.donor=""; } else{ this.donor=donor;}
		  if(smoking_val==null) { this.smoking_val=""; } else{ this.smoking_val=smoking_val;}
	}

	/**
	 * Takes the same parameter list minus the leading id, with identical null handling. id is left
	 * at its default 0 until set_id or setId is called.
	 */
	public CheckUpItem( String reg_no, String checkup_date, String height,    
			 String weight, String bmi, String waist,
			 String hip, String _whr, String temperature, String oxygen_of_blood,  
			 String bp_sys, String bp_dia, String blood_glucose, String blood_glucose_type, 
			 String blood_hemoglobin, String cholesterol, String urinary_glucose, String urinary_protein,
			 String urinary_urobilinogen, String pulse_rate, String arrhythmia, String uric_acid,
			 String hbsag, String additional_test, String color_status, String status, 
			 String register_name, String blood_group, String donor, String smoking_val){
		
		  
		  if(reg_no==null) { this.reg_no=""; } else{ this.reg_no=reg_no;}
		
		  this.checkup_date=checkup_date;
		  
		  if(height==null) { this.height=""; } else{ this.height=height;} 
		  if(weight==null) { this.weight=""; } else{ this.weight=weight;} 
		  if(bmi==null)  { this.bmi="";    } else{ this.bmi=bmi;}
		  if(waist==null){ this.waist="";  } else{ this.waist=waist;}
		  if(hip==null)  { this.hip="";    } else{ this.hip=hip;}
		
		  if(_whr==null)   { this.waist_hip_ratio="";    } else{ this.waist_hip_ratio=_whr;}
		  if(temperature==null) { this.temperature=""; } else{ this.temperature=temperature;}
		  if(oxygen_of_blood==null) { this.oxygen_of_blood="";    } else{ this.oxygen_of_blood=oxygen_of_blood;}
		  if(bp_sys==null) { this.bp_sys=""; } else{ this.bp_sys=bp_sys;}
		  if(bp_dia==null) { this.bp_dia=""; } else{ this.bp_dia=bp_dia;}
		  
		  if(blood_glucose==null) { this.blood_glucose=""; } else{ this.blood_glucose=blood_glucose;}
		  if(blood_glucose_type==null) { this.blood_glucose_type=""; } else{ this.blood_glucose_type=blood_glucose_type;}
		  if(blood_hemoglobin==null) { this.blood_hemoglobin=""; } else{ this.blood_hemoglobin=blood_hemoglobin;}
		  if(cholesterol==null) { this.cholesterol=""; } else{ this.cholesterol=cholesterol;}
		  if(urinary_glucose==null) { this.urinary_glucose=""; } else{ this.urinary_glucose=urinary_glucose;}
        
		  if(urinary_protein==null) { this.urinary_protein=""; } else{ this.urinary_protein=urinary_protein;}
		  if(urinary_urobilinogen==null) { this.urinary_urobilinogen=""; } else{ this.urinary_urobilinogen=urinary_urobilinogen;}
		
		  if(pulse_rate==null) { this.pulse_rate=""; } else{ this.pulse_rate=pulse_rate;}
		  if(arrhythmia==null) { this.arrhythmia=""; } else{ this.arrhythmia=arrhythmia;}
		  if(uric_acid==null) { this.uric_acid=""; } else{ this.uric_acid=uric_acid;}
		  if(hbsag==null) { this.hbsag=""; } else{ this.hbsag=hbsag;}
		  if(additional_test==null) { this.additional_test=""; } else{ this.additional_test=additional_test;}
		  
		  if(color_status==null) { this.color_status=""; } else{ this.color_status=color_status;}
		
		  this.status=status;
		  this.register_name=register_name;
		  
		  if(blood_group==null) { this.blood_group=""; } else{ this.blood_group=blood_group;}
		  if(donor==null) { this.donor=""; } else{ this.donor=donor;}
		  if(smoking_val==null) { this.smoking_val=""; } else{ this.smoking_val=smoking_val;}
		  
	}
		
	
	/**
	 * get_id and getId return the same field, as do set_id and setId, so either naming may be
	 * used.
	 */
	public int get_id() {
		return id;
	}
	public void set_id(int id) {
		this.id = id;
	}
	public String get_reg_no() {
		return reg_no;
	}
	public void set_reg_no(String reg_no) {
		// Setters that take text apply the same null-to-"" rule as the constructors, so a field
		// set through them is never null afterwards.
		if(reg_no==null) { this.reg_no=""; } else{ this.reg_no=reg_no;}
	}
	public String get_checkup_date() {
		return checkup_date;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The blood_group, donor and smoking_val accessors use camel-style names but keep the same
	 * null-to-empty rule.
	 */
	public String getBlood_group() {
		return blood_group;
	}

	public void setBlood_group(String blood_group) {
		if(blood_group==null) { this.blood_group=""; } else{ this.blood_group=blood_group;}
	}

	public String getDonor() {
		return donor;
	}

	public void setDonor(String donor) {
		if(donor==null) { this.donor=""; } else{ this.donor=donor;}	
	}

	public String getSmoking_val() {
		return smoking_val;
	}

	public void setSmoking_val(String smoking_val) {
		if(smoking_val==null) { this.smoking_val=""; } else{ this.smoking_val=smoking_val;}
	      
	}

	/**
	 * Assigns directly, so null is accepted and later returned by get_checkup_date.
	 */
	public void set_checkup_date(String checkup_date) {
		this.checkup_date = checkup_date;
	}
	public String get_height() {
		return height;
	}
	public void set_height(String height) {
		if(height==null) { this.height=""; } else{ this.height=height;}
	}
	public String get_weight() {
		return weight;
	}
	public void set_weight(String weight) {
		if(weight==null) { this.weight=""; } else{ this.weight=weight;} 
	}
	public String get_bmi() {
		return bmi;
	}
	public void set_bmi(String bmi) {
		if(bmi==null){ this.bmi=""; } else{ this.bmi=bmi;}
	}
	public String get_waist() {
		return waist;
	}
	public void set_waist(String waist) {
		if(waist==null) { this.waist=""; } else{ this.waist=waist;}
	}
	public String get_hip() {
		return hip;
	}
	public void set_hip(String hip) {
		if(hip==null) { this.hip=""; } else{ this.hip=hip;}
	}
	public String get_whr() {
		return waist_hip_ratio;
	}
	public void set_whr(String _whr) {
		if(_whr==null) { this.waist_hip_ratio=""; } else{ this.waist_hip_ratio=_whr;}
	}
	
	public String get_body_temp() {
		return temperature;
	}
	public void set_body_temp(String temperature) {
		if(temperature==null) { this.temperature=""; } else{ this.temperature=temperature;}
	}
	public String get_oxy_blood() {
		return oxygen_of_blood;
	}
	public void set_oxy_blood(String oxygen_of_blood) {
		if(oxygen_of_blood==null) { this.oxygen_of_blood=""; } else{ this.oxygen_of_blood=oxygen_of_blood;}
	}
	public String get_bp_sys() {
		return bp_sys;
	}
	public void set_bp_sys(String bp_sys) {
		if(bp_sys==null) { this.bp_sys=""; } else{ this.bp_sys=bp_sys;}
	}
	public String get_bp_dia() {
		return bp_dia;
	}
	public void set_bp_dia(String bp_dia) {
		if(bp_dia==null) { this.bp_dia=""; } else{ this.bp_dia=bp_dia;}
	}
	public String get_blood_glucose() {
		return blood_glucose;
	}
	public void set_blood_glucose(String blood_glucose) {
		if(blood_glucose==null) { this.blood_glucose=""; } else{ this.blood_glucose=blood_glucose;}
	}
	public String get_blood_glucose_type() {
		return blood_glucose_type;
	}
	public void set_blood_glucose_type(String blood_glucose_type) {
		if(blood_glucose_type==null) { this.blood_glucose_type=""; } else{ this.blood_glucose_type=blood_glucose_type;}
	}
	public String get_hemoglobin() {
		return blood_hemoglobin;
	}
	public void set_hemoglobin(String blood_hemoglobin) {
		if(blood_hemoglobin==null) { this.blood_hemoglobin=""; } else{ this.blood_hemoglobin=blood_hemoglobin;}
	}
	public String get_urinary_glucose() {
		return urinary_glucose;
	}
	public void set_urinary_glucose(String urinary_glucose) {
		if(urinary_glucose==null) { this.urinary_glucose=""; } else{ this.urinary_glucose=urinary_glucose;}
	}
	public String get_urinary_protein() {
		return urinary_protein;
	}
	public void set_urinary_protein(String urinary_protein) {
		if(urinary_protein==null) { this.urinary_protein=""; } else{ this.urinary_protein=urinary_protein;}
	}
	public String get_urinary_urobilinogen() { 
		return urinary_urobilinogen;
	}
	public void set_urinary_urobilinogen(String urinary_urobilinogen) {
		if(urinary_urobilinogen==null) { this.urinary_urobilinogen=""; } else{ this.urinary_urobilinogen=urinary_urobilinogen;}
	}
	public String get_rate() {
		return pulse_rate;
	}
	public void set_rate(String pulse_rate) {
		if(pulse_rate==null) { this.pulse_rate=""; } else{ this.pulse_rate=pulse_rate;}	
	}
	public String get_arrhythmia() {
		return arrhythmia;
	}
	public void set_arrhythmia(String arrhythmia) {
		if(arrhythmia==null) { this.arrhythmia=""; } else{ this.arrhythmia=arrhythmia;}
	}
	public String get_color_status() {
		return color_status;
	}
	public void set_color_status(String color_status) {
		if(color_status==null) { this.color_status=""; } else{ this.color_status=color_status;}
	}
	public String get_status() {
		return status;
	}
	/**
	 * Assigns without normalising, so get_status may return null.
	 */
	public void set_status(String status) {
		this.status = status;
	}
	public String getCholesterol() {
		return cholesterol;
	}

	public void setCholesterol(String cholesterol) {
		if(cholesterol==null) { this.cholesterol=""; } else{ this.cholesterol=cholesterol;}
	}
	public String getUric_acid() {
		return uric_acid;
	}
	public void setUric_acid(String uric_acid) {
		if(uric_acid==null) { this.uric_acid=""; } else{ this.uric_acid=uric_acid;}
	}
	public String getHbsag() {
		return hbsag;
	}
	public void setHbsag(String hbsag) {
		if(hbsag==null) { this.hbsag=""; } else{ this.hbsag=hbsag;}
	}
	public String getAdditional_test() {
		return additional_test;
	}
	public void setAdditional_test(String additional_test) {
		if(additional_test==null) { this.additional_test=""; } else{ this.additional_test=additional_test;}
	}
	public String getRegister_name() {
		return register_name;
	}
	/**
	 * Assigns without normalising, so getRegister_name may return null.
	 */
	public void setRegister_name(String register_name) {
		this.register_name = register_name;
	}
	
}
