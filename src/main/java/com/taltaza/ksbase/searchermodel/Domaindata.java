package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Comparator;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Liste von Domaindata die nur über eine Feature (ID) erreichbar ist
 */
@Entity
	public class Domaindata {
    
	/**
	 * Persistence key, kept out of JSON by the getter annotation.
	 */
	private int id;
	private String domain_id;
	private String domain_value;        
	// Beziehungen
	private Feature parent2;
	
	

	// Key
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	@JsonIgnore
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
        
	public String getDomain_id() {
		return domain_id;
	}
	public void setDomain_id(String domain_id) {
		this.domain_id = domain_id;
	}
        
	public String getDomain_value() {
		return domain_value;
	}
	public void setDomain_value(String domain_value) {
		this.domain_value = domain_value;
	}

	// Beziehungen
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name="PARENT_ID2")
	public Feature getParent2() {
		// Owning side of the PARENT_ID2 join column, also used by Feature.getDomain_values.
		return parent2;
	}
	public void setParent2(Feature parent2) {
		this.parent2 = parent2;
	}    
    
    // Vergleich nach domain_value
    public static final Comparator<Domaindata> domainValueComparator = new Comparator<Domaindata>() {
        public int compare(Domaindata obj1, Domaindata obj2) {

            // nullsafe check
            if (obj1 == obj2) {
                // Null entries sort after all non-null entries in every comparator here.
                return 0;
            }
            if (obj1 == null) {
                return 1;
            }
            if (obj2 == null) {
                return -1;
            }

            return compareValue(obj1, obj2);

        }
    };
    
    // Vergleich nach domain_value, wenn die domain_id ein "+" enthält, sonst nach domain_id
    public static final Comparator<Domaindata> typeSrsSizeComparator = new Comparator<Domaindata>() {
        public int compare(Domaindata obj1, Domaindata obj2) {

            // nullsafe check
            if (obj1 == obj2) {
                return 0;
            }
            if (obj1 == null) {
                return 1;
            }
            if (obj2 == null) {
                return -1;
            }

            // Both domain_ids decide the key: entries whose id contains "+" compare by value among
            // themselves and sort after all other entries, which compare by domain_id.
            boolean plus1 = obj1.getDomain_id() != null && obj1.getDomain_id().contains("+");
            boolean plus2 = obj2.getDomain_id() != null && obj2.getDomain_id().contains("+");
            if (plus1 != plus2) {
                return plus1 ? 1 : -1;
            }
            if (plus1) {
                return compareValue(obj1, obj2);
            } else {
                return compareId(obj1, obj2);
            }

        }
    };
    
    public static final Comparator<Domaindata> domainIdComparator = new Comparator<Domaindata>() {
        public int compare(Domaindata obj1, Domaindata obj2) {

            // nullsafe check
            if (obj1 == obj2) {
                return 0;
            }
            if (obj1 == null) {
                return 1;
            }
            if (obj2 == null) {
                return -1;
            }

            return compareId(obj1, obj2);

        }
    };
    
    /**
     * A null domain_value sorts last; when both are null the result is 0.
     */
    private static int compareValue(Domaindata obj1, Domaindata obj2) {
        // Nullsafe!
        if (obj1.getDomain_value() == null && obj2.getDomain_value() == null) {
            return 0;
        }
        if (obj1.getDomain_value() == null) {
            return 1;
        }
        if (obj2.getDomain_value() == null) {
            return -1;
        }

        return obj1.getDomain_value().compareTo(obj2.getDomain_value());
    }

    /**
     * A null domain_id sorts last; when both are null the result is 0.
     */
    private static int compareId(Domaindata obj1, Domaindata obj2) {
        // Nullsafe!
        if (obj1.getDomain_id() == null && obj2.getDomain_id() == null) {
            return 0;
        }
        if (obj1.getDomain_id() == null) {
            return 1;
        }
        if (obj2.getDomain_id() == null) {
            return -1;
        }

        return obj1.getDomain_id().compareTo(obj2.getDomain_id());
    }    
    
  
}
